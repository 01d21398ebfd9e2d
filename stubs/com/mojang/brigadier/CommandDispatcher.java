// Stand-in for Brigadier's CommandDispatcher: runs the registered branch that reads the whole input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = find(roots, input.trim().replaceFirst("^/", "").split(" +"), 0, source, arguments);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, String[] words, int start, S source, Map<String, Object> arguments) {
        for (ArgumentBuilder<S, ?> node : nodes) {
            int end = start + (node.type == null ? 1 : node.type.words());
            if (end > words.length || !node.requirement.test(source)) continue;
            String text = String.join(" ", Arrays.copyOfRange(words, start, end));
            try {
                if (node.type != null) arguments.put(node.name, node.type.parse(text));
                else if (!text.equals(node.name)) continue;
            } catch (RuntimeException e) {
                // An argument that fails to parse just skips this branch, so only the
                // unknown-command error is left, whereas Brigadier can report that argument's own
                // parse error.
                continue;
            }
            Command<S> command = end == words.length ? node.command : find(node.children, words, end, source, arguments);
            if (command != null) return command;
        }
        return null;
    }
}
