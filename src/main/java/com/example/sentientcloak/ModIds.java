/*
 * Mod id used by the mod annotation, item register and channel.
 */
package com.example.sentientcloak;

public final class ModIds {
    private ModIds() {}
    public static final String MODID = "heroesextra";
}
