// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    ;

    // The alternate character followed by a colour or format code becomes the section sign.
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
