// Replacement for YetAnotherConfigLib's option: the user changes a pending value,
// which reaches the binding only when applied.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public class Option<T> {
    private class_2561 name;
    private OptionDescription description;
    private T defaultValue;
    private Supplier<T> getter;
    private Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    public void requestSet(T value) {
        pendingValue = controller == null ? value : controller.accept(value);
    }

    public void requestSetDefault() {
        requestSet(defaultValue);
    }

    public void applyValue() {
        if (!Objects.equals(pendingValue, getter.get())) setter.accept(pendingValue);
    }

    @Override
    public String toString() {
        if (controller == null) return name.toString();
        return name + ": " + controller.format(pendingValue) + "  (" + description.text() + ")";
    }

    public static final class Builder<T> {
        private final Option<T> option = new Option<>();
        private Function<Option<T>, ControllerBuilder<T>> controller = opt -> null;

        public Builder<T> name(class_2561 name) {
            option.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            option.description = description;
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            option.defaultValue = defaultValue;
            option.getter = getter;
            option.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        /**
         * A missing controller is left null here, while YetAnotherConfigLib's build throws when
         * the name, binding or controller is missing.
         */
        public Option<T> build() {
            option.controller = controller.apply(option);
            option.pendingValue = option.getter.get();
            return option;
        }
    }
}
