/*
 * Writes a Locale through out.F as its toString text, and passes null for a null value.
 */
package unnamed;

import java.util.Locale;

public class LocaleTypeAdapter extends o32
{
    @Override
    public final void b(wr0 out, Object value)
    {
        Locale locale = (Locale)value;
        out.F(locale == null ? null : locale.toString());
    }
}
