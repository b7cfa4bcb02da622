// Stand-in for Forge's NetworkEvent.Context.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import standin.Host;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** The work runs on the server thread, at the start of the next server tick. */
        public void enqueueWork(Runnable work) {
            Host.SERVER_WORK.add(work);
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
