// Stand-in for Minecraft's text: literal or translated from assets/<namespace>/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }

    public static class_2561 method_43471(String key) {
        String namespace = key.substring(0, Math.max(key.indexOf('.'), 0));
        // Looked up once in the namespace's en_us.json on the classpath, whereas the game resolves
        // keys in its active language when the text is shown.
        Object text = LANGUAGES.computeIfAbsent(namespace, class_2561::language).get(key);
        return new class_2561(text == null ? key : text.toString());
    }

    private static Map<?, ?> language(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            return Map.of();
        }
    }

    /** Texts are printed here, without formatting. */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
