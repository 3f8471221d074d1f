/*
 * Writes its fixed long value into the target under the key "cldut"; the target must be a Bundle
 * or the cast throws.
 */
package unnamed;

import android.os.Bundle;

public final class LongExtraWriter implements BundleWriter {
    public final long value;

    public LongExtraWriter(long value) {
        this.value = value;
    }

    @Override
    public final void write(Object target) {
        long lg = this.value;
        String str1 = "cldut";
        ((Bundle) target).putLong(str1, lg);
    }
}
