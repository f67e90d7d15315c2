// Stand-in for Brigadier (the host): literal and argument builders in one.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** The child that the word matches for this source, its parsed value kept under its name. */
    public ArgumentBuilder<S> child(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown command at '" + word + "'");
        // The first child in registration order that accepts the word wins and no other branch is
        // tried, unlike Brigadier, which parses every fitting branch and prefers a matching
        // literal.
        for (ArgumentBuilder<S> child : children) {
            if (child.requirement.test(source) && child.type == null && child.name.equals(word)) {
                return child;
            }
            if (child.requirement.test(source) && child.type != null) {
                try {
                    arguments.put(child.name, child.type.parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
        }
        throw error;
    }

    public int run(S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (command == null) {
            throw new CommandSyntaxException("Incomplete command after '" + name + "'");
        }
        return command.run(new CommandContext<>(source, arguments));
    }
}
