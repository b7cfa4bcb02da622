/*
 * Drives Host through one session with the cloak and prints what happens at each stage. The stages
 * are a server-side use from the main hand, the tooltip, twelve ticks of flight input, a fall from
 * y 30 with the cloak only in the inventory, and one render of the default skin. Each loop pass
 * runs the client tick before the server tick, so input the client queues is handled in the same
 * pass. Host.load comes first, before anything reads ModRegistry or ClientKeybinds.
 */
package example;

import com.example.sentientcloak.ClientKeybinds;
import com.example.sentientcloak.CloakFlightState;
import com.example.sentientcloak.CloakNbt;
import com.example.sentientcloak.HeroesExtra;
import com.example.sentientcloak.ModRegistry;
import com.example.sentientcloak.ServerCloakLogic;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import standin.Host;
import standin.RecordingBuffer;

/** Plays the host's part: loads the mod, then uses the cloak, flies, falls and renders, printing what the mod did. */
public final class CloakExample {
    public static void main(String[] args) throws Exception {
        Host.load(HeroesExtra.class, Dist.CLIENT);
        ServerPlayer player = Host.join();
        ItemStack cloak = new ItemStack(ModRegistry.CLOAK.get());
        player.m_8061_(EquipmentSlot.MAINHAND, cloak);
        // The use goes to the server level, where ServerCloakJobsTest expects the cloak to bind
        // its user and end up in the chest slot.
        cloak.m_41720_().m_7203_(Host.SERVER_LEVEL, player, InteractionHand.MAIN_HAND);
        System.out.println("player " + player.m_20148_() + " uses the cloak");
        System.out.println("  owner: " + CloakNbt.getOwner(cloak) + ", message: " + player.actionBar);
        System.out.println("  chest: " + player.m_6844_(EquipmentSlot.CHEST));
        List<Component> tooltip = new ArrayList<>();
        cloak.m_41720_().m_7373_(cloak, Host.CLIENT_LEVEL, tooltip, null);
        System.out.println("tooltip: " + tooltip);

        System.out.println("holds fly-up (" + ClientKeybinds.FLY_UP.name + ") for 8 ticks, then lets go");
        ClientKeybinds.FLY_UP.setDown(true);
        for (int tick = 1; tick <= 12; tick++) {
            // Released on tick 9, so ticks 1 to 8 run with the key held and ticks 9 to 12 show the
            // state after release.
            if (tick == 9) ClientKeybinds.FLY_UP.setDown(false);
            Host.clientTick();
            Host.serverTick();
            CloakFlightState state = ServerCloakLogic.getState(player);
            System.out.printf("  tick %2d: server state up %b (packet at game time %d), y %.2f, velocity %s%n", tick,
                    state.flyUp, state.lastUpdateGameTime, player.m_20186_(), player.m_20184_());
        }

        System.out.println("takes the cloak off into the inventory and falls from y 30");
        // The chest stack is moved to the inventory before the slot is emptied, so the cloak is
        // still carried during the fall.
        player.m_150109_().m_36054_(player.m_6844_(EquipmentSlot.CHEST));
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        player.setPos(0, 30, 0);
        player.m_20334_(0, 0, 0);
        // A fall from y 30 passes the fall distance of 18 at which ServerCloakJobsTest expects
        // auto-equip.
        player.onGround = false;
        for (int tick = 1; !player.m_20096_(); tick++) {
            // Read before the ticks and compared by identity after them, so the tick that changes
            // the chest item is printed.
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            Host.clientTick();
            Host.serverTick();
            if (tick % 20 == 0 || player.m_20096_() || chest != player.m_6844_(EquipmentSlot.CHEST)) {
                System.out.printf("  tick %3d: y %.2f, velocity %s, fall distance %.2f, chest %s, effects %s%n", tick,
                        player.m_20186_(), player.m_20184_(), player.f_19789_, player.m_6844_(EquipmentSlot.CHEST),
                        player.effects.keySet());
            }
        }
        // Damage is counted from a starting health of 20.
        System.out.println("  landed; fall damage " + (20.0F - player.health));

        RecordingBuffer buffer = new RecordingBuffer();
        Host.SKINS.get("default").m_7392_(Minecraft.m_91087_().f_91074_, 0, 1, new PoseStack(), buffer, 0xF000F0);
        System.out.println("cape: " + buffer.vertices.size() + " vertices");
        for (RecordingBuffer.Vertex vertex : buffer.vertices) {
            System.out.printf("  %s at (%.3f, %.3f, %.3f)%n", vertex.type().texture(),
                    vertex.position().x, vertex.position().y, vertex.position().z);
        }
    }
}
