// Stand-in for Brigadier (the host).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Walks the registered nodes word by word and runs the command the last word ends on. */
    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        // Whitespace split only; Brigadier also reads quoted strings.
        for (String word : line.trim().split("\\s+")) {
            node = node.child(word, source, arguments);
        }
        return node.run(source, arguments);
    }
}
