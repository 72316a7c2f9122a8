// Replacement for YetAnotherConfigLib's boolean controller.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    private boolean yesNo;

    /**
     * The option is dropped here; YetAnotherConfigLib's builder keeps it.
     */
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public BooleanControllerBuilder yesNoFormatter() {
        yesNo = true;
        return this;
    }

    /** Text only here: no colours. */
    public BooleanControllerBuilder coloured(boolean coloured) {
        return this;
    }

    @Override
    public Boolean accept(Boolean value) {
        return value;
    }

    @Override
    public String format(Boolean value) {
        return yesNo ? (value ? "Yes" : "No") : value.toString();
    }
}
