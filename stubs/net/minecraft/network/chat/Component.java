// Stand-in for Minecraft's Component: a text, or a key filled in from the language file.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }

    public static Component translatable(String key, Object... args) { return new Component(String.format(LANGUAGE.getOrDefault(key, key), args)); }

    public String getString() { return text; }
}
