/*
 * Checks that a field descriptor keeps one annotation per annotation type, that a later add of the
 * same type replaces the earlier one, and that equality and hash code follow both the name and the
 * annotations.
 */
package app.encoding;

import static org.junit.Assert.*;

import org.junit.Test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FieldDescriptorTest {

    /**
     * Runtime retention lets getAnnotation read the tags off the two fields below.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Tag {
        int value();
    }

    @Tag(1) private static int one;
    @Tag(2) private static int two;

    private static Tag tag(String field) throws Exception {
        return FieldDescriptorTest.class.getDeclaredField(field).getAnnotation(Tag.class);
    }

    @Test
    public void builderKeepsOnePropertyPerTypeAndEqualityFollowsNameAndProperties() throws Exception {
        FieldDescriptor.FieldDescriptorBuilder builder = FieldDescriptor.builder("f").add(tag("one"));
        FieldDescriptor built = builder.build();
        // Adding after build changes the builder only; the descriptor already built keeps value 1.
        builder.add(tag("two"));

        assertEquals("f", built.getName());
        assertEquals(1, built.getAnnotation(Tag.class).value());
        assertEquals(2, builder.build().getAnnotation(Tag.class).value());
        assertEquals(built, FieldDescriptor.builder("f").add(tag("one")).build());
        assertEquals(built.hashCode(), FieldDescriptor.builder("f").add(tag("one")).build().hashCode());
        assertNotEquals(built, builder.build());
        assertNotEquals(built, FieldDescriptor.builder("g").add(tag("one")).build());
        assertEquals(FieldDescriptor.of("f"), FieldDescriptor.builder("f").build());
        assertNull(FieldDescriptor.of("f").getAnnotation(Tag.class));
    }
}
