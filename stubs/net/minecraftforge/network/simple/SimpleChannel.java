// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import standin.Host;

public class SimpleChannel {
    private final Supplier<String> version;
    private final Predicate<String> serverAccepts;
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();

    public SimpleChannel(Supplier<String> version, Predicate<String> serverAccepts) {
        this.version = version;
        this.serverAccepts = serverAccepts;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(type, id);
    }

    /** Sent by the local player to its server player. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        if (!serverAccepts.test(version.get())) throw new IllegalStateException("Server refuses protocol " + version.get());
        MessageBuilder<M> out = (MessageBuilder<M>) byType.get(message.getClass());
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(out.id);
        out.encoder.accept(message, new FriendlyByteBuf(bytes));

        UUID id = Minecraft.m_91087_().f_91074_.m_20148_();
        ServerPlayer sender = Host.PLAYERS.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
        receive((MessageBuilder<Object>) byId.get((int) bytes.readByte()), bytes, new NetworkEvent.Context(sender));
    }

    private static <M> void receive(MessageBuilder<M> in, ByteBuf bytes, NetworkEvent.Context context) {
        in.consumer.accept(in.decoder.apply(new FriendlyByteBuf(bytes)), () -> context);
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

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            byId.put(id, this);
            byType.put(type, this);
        }
    }
}
