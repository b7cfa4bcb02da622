// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import standin.Host;

public class SimpleChannel {
    private final Supplier<String> version;
    private final Predicate<String> serverAccepts;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();

    public SimpleChannel(Supplier<String> version, Predicate<String> serverAccepts) {
        this.version = version;
        this.serverAccepts = serverAccepts;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(type, id);
    }

    /** From the local player to its server player: written with its id, then read back from the bytes by that id. */
    public void sendToServer(Object message) {
        // Checks the protocol on each send; Forge compares versions once, at the connection
        // handshake.
        if (!serverAccepts.test(version.get())) throw new IllegalStateException("Server refuses protocol " + version.get());
        ByteBuf bytes = Unpooled.buffer();
        messages.stream().filter(m -> m.type == message.getClass()).findFirst().orElseThrow().write(message, bytes);
        int id = bytes.readByte();
        UUID sender = Minecraft.m_91087_().f_91074_.m_20148_();
        NetworkEvent.Context context = new NetworkEvent.Context(
                Host.PLAYERS.stream().filter(p -> p.m_20148_().equals(sender)).findFirst().orElse(null));
        // Decodes and handles at once on the sending thread, where Forge writes the packet to the
        // connection.
        messages.stream().filter(m -> m.id == id).findFirst().orElseThrow().read(bytes, context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Stores the handler as it is; Forge's version runs it through enqueueWork on the main
         * thread and marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.add(this);
        }

        private void write(Object message, ByteBuf bytes) {
            bytes.writeByte(id);
            encoder.accept(type.cast(message), new FriendlyByteBuf(bytes));
        }

        private void read(ByteBuf bytes, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(new FriendlyByteBuf(bytes)), () -> context);
        }
    }
}
