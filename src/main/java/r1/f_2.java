package r1;

import android.os.Bundle;

public interface f_2 {

    void onDestroy();

    void onPause();

    void onResume();


    /**
     * Builds a bundle holding a single capabilities value under the key "capabilities".
     */
    final class a_2 {
        private int a;


        public final Bundle a() {
            Bundle result = new Bundle();
            result.putInt("capabilities", this.a);
            return result;
        }

        // the argument is ignored; the flag is always set to 1
        public final a_2 b(int capabilities) {
            this.a = 1;
            return this;
        }
    }
}
