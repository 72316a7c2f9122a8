// Stand-in for Minecraft's entity type.
package net.minecraft;

public final class class_1299<T> {
    public static final class_1299<?> field_6097 = new class_1299<>("player", class_1311.MISC);
    public static final class_1299<?> field_6052 = new class_1299<>("item", class_1311.MISC);
    public static final class_1299<?> field_6044 = new class_1299<>("experience_orb", class_1311.MISC);

    public final String name;
    private final class_1311 group;

    /**
     * Unlike the game's entity type, which is built from many settings, this stub makes one from
     * just a name and a spawn group.
     */
    public class_1299(String name, class_1311 group) {
        this.name = name;
        this.group = group;
    }

    public class_1311 method_5891() {
        return group;
    }
}
