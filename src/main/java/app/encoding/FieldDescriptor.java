/*
 * Pairs a field name with a map from annotation type to annotation instance, created either empty
 * through of or through the builder, which collects annotations and copies them into an
 * unmodifiable map on build. Equality and hashing use both the name and the map, so a builder
 * given no annotations yields a descriptor equal to of with the same name.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a named field together with properties keyed by annotation type.
 */
public final class FieldDescriptor {

    public static FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptorBuilder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    /** See {@link FieldDescriptor#getName()} */
    private final String name;

    /** See {@link FieldDescriptor#getAnnotation(Class)} */
    private final Map<Class<?>, Object> properties;

    public String getName() {
        return name;
    }

    /**
     * Returns the property stored for the given annotation type.
     * @param annotationClass    The {@link Annotation} to request.
     * @return                      The property of the specified type
     *                               (null otherwise)
     */
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        // Unchecked cast: the builder keys each annotation by its annotationType, so a stored
        // value matches the requested class, and an absent key gives null.
        return (T) properties.get(annotationClass);
    }

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof FieldDescriptor
                && name.equals(((FieldDescriptor) o).name)
                && properties.equals(((FieldDescriptor) o).properties));
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals compares, so equal descriptors hash alike; a
        // null name throws here and in equals.
        return (31 * name.hashCode()) + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }


    public static final class FieldDescriptorBuilder {

        private final String name;

        /**
         * Stays null until the first add, so build can hand out the shared empty map when nothing
         * was added.
         */
        private Map<Class<?>, Object> annotations = null;

        FieldDescriptorBuilder(String name){
            this.name = name;
        }

        public FieldDescriptor build() {
            // Copies the collected map, so later add calls on this builder leave descriptors
            // already built unchanged.
            return new FieldDescriptor(name, annotations == null ?
                    Collections.<Class<?>, Object>emptyMap()
                    : Collections.<Class<?>, Object>unmodifiableMap(
                        new HashMap<Class<?>, Object>(annotations)));
        }

        public <T extends Annotation> FieldDescriptorBuilder add(T annotation) {
            if(annotations == null) {
                annotations = new HashMap<Class<?>, Object>();
            }
            // Keyed by annotation type, so adding a second annotation of the same type replaces
            // the first.
            annotations.put(annotation.annotationType(), annotation);
            return this;
        }
    }
}
