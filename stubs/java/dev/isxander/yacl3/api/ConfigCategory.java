// Replacement for YetAnotherConfigLib's category; its own options form a first group without a name.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public record ConfigCategory(class_2561 name, List<OptionGroup> groups) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private final OptionGroup.Builder root = OptionGroup.createBuilder();
        private final List<OptionGroup> groups = new ArrayList<>(List.of(root.build()));

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            root.option(option);
            return this;
        }

        public Builder optionIf(boolean condition, Option<?> option) {
            return condition ? option(option) : this;
        }

        public Builder group(OptionGroup group) {
            groups.add(group);
            return this;
        }

        /**
         * A null name passes here; YetAnotherConfigLib's build throws on it.
         */
        public ConfigCategory build() {
            return new ConfigCategory(name, groups);
        }
    }
}
