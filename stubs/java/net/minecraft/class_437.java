// Stand-in for Minecraft's screen.
package net.minecraft;

public class class_437 {
    public final class_2561 field_22785;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }
}
