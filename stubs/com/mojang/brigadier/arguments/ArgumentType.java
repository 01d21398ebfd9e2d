// Stand-in for Brigadier's ArgumentType: reads its words, throwing when they don't fit.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String text);

    /**
     * Brigadier has no such count; a real type reads as far as it needs.
     */
    default int words() { return 1; }
}
