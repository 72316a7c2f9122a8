// Stand-in for Minecraft's game options, read from <gameDir>/options.txt.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_315 {
    private final class_7172<Boolean> entityShadows;

    public class_315(Path gameDir) {
        boolean shadows = true;
        try {
            shadows = !Files.readAllLines(gameDir.resolve("options.txt")).contains("entityShadows:false");
        } catch (IOException missing) {
            // no options file yet: the game's defaults
        }
        entityShadows = new class_7172<>(shadows);
    }

    public class_7172<Boolean> method_42435() {
        return entityShadows;
    }
}
