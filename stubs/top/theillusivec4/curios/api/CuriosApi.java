// Stand-in for the Curios API.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private CuriosApi() {}

    private static final Helper HELPER = new Helper();

    public static Helper getCuriosHelper() {
        return HELPER;
    }

    public static final class Helper {
        /** By entity id, so a client player and its server player share their slots. */
        private final Map<UUID, Handler> handlers = new HashMap<>();

        public Optional<Handler> getCuriosHandler(LivingEntity entity) {
            // Every entity gets a handler here, starting with no slot types, whereas Curios gives
            // none for entities without its capability and fills slots from the registered slot
            // types.
            return Optional.of(handlers.computeIfAbsent(entity.m_20148_(), id -> new Handler()));
        }

        public Optional<SlotResult> findFirstCurio(LivingEntity entity, Item item) {
            for (ICurioStacksHandler slotType : getCuriosHandler(entity).get().getCurios().values()) {
                IDynamicStackHandler stacks = slotType.getStacks();
                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStackInSlot(i);
                    if (!stack.m_41619_() && stack.m_41720_() == item) return Optional.of(new SlotResult(stack));
                }
            }
            return Optional.empty();
        }
    }

    public static final class Handler {
        /** Slot id to its stacks, in the order the slot types were added. */
        private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

        public Map<String, ICurioStacksHandler> getCurios() {
            return curios;
        }

        public Optional<ICurioStacksHandler> getStacksHandler(String id) {
            return Optional.ofNullable(curios.get(id));
        }
    }
}
