// Replacement for YetAnotherConfigLib's config and its screen.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public record YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories, Runnable saveFunction) {
    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * The parent is ignored here; YetAnotherConfigLib's screen keeps it to return to on close.
     */
    public class_437 generateScreen(class_437 parent) {
        return new Screen(this);
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saveFunction = () -> {};

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable saveFunction) {
            this.saveFunction = saveFunction;
            return this;
        }

        /**
         * Nothing is checked here; YetAnotherConfigLib's build rejects a missing title or an empty
         * category list.
         */
        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, categories, saveFunction);
        }
    }

    /** The settings screen, shown as text. */
    public static final class Screen extends class_437 {
        private final YetAnotherConfigLib config;

        private Screen(YetAnotherConfigLib config) {
            super(config.title());
            this.config = config;
        }

        public Stream<Option<?>> options() {
            return config.categories().stream().flatMap(c -> c.groups().stream()).flatMap(g -> g.options().stream());
        }

        /** The Save button: every changed option goes through its binding, then the save action runs. */
        public void save() {
            options().forEach(Option::applyValue);
            config.saveFunction().run();
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder("== ").append(field_22785).append(" ==");
            for (ConfigCategory category : config.categories()) {
                out.append("\n[").append(category.name()).append(']');
                for (OptionGroup group : category.groups()) {
                    if (group.name() != null) out.append("\n  ").append(group.name());
                    group.options().forEach(option -> out.append("\n    ").append(option));
                }
            }
            return out.toString();
        }
    }
}
