// Replacement for YetAnotherConfigLib's label: an option that only shows its text.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

public final class LabelOption {
    private LabelOption() {}

    public static Option<class_2561> create(class_2561 label) {
        return Option.<class_2561>createBuilder().name(label).binding(label, () -> label, value -> {}).build();
    }
}
