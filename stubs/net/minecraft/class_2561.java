package net.minecraft;

import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in for the game's text: a literal or a translation key with arguments, then appended
 * texts. {@link #getString} resolves keys through every assets/NAMESPACE/lang/en_us.json on the
 * class path; a missing key reads as itself.
 */
public class class_2561 {

    private static Map<String, String> language;

    final String content;
    final boolean translatable;
    final Object[] args;
    final List<class_2561> siblings = new ArrayList<>();
    class_124 formatting;

    class_2561(String content, boolean translatable, Object... args) {
        this.content = content;
        this.translatable = translatable;
        this.args = args;
    }

    public static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    public static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, true, args);
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, translatable, args);
        copy.siblings.addAll(siblings);
        copy.formatting = formatting;
        return copy;
    }

    public String getString() {
        StringBuilder text = new StringBuilder();
        if (translatable) {
            Object[] resolved = args.clone();
            for (int i = 0; i < resolved.length; i++) {
                if (resolved[i] instanceof class_2561 arg) {
                    resolved[i] = arg.getString();
                }
            }
            // Arguments go through String.format, so a malformed format string throws here; the
            // game instead shows the key as written.
            text.append(String.format(language().getOrDefault(content, content), resolved));
        } else {
            text.append(content);
        }
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /**
     * Always English, whatever language the game would pick: every en_us.json on the class path is
     * merged, and a later file's value wins for a repeated key.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    Path assets = url.getProtocol().equals("jar")
                            ? FileSystems.newFileSystem(url.toURI(), Map.of()).getPath("assets") : Path.of(url.toURI());
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            JsonParser.parseString(Files.readString(lang)).getAsJsonObject()
                                    .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }
}
