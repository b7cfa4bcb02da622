// Stand-in for the Curios API's ICurioStacksHandler.
package top.theillusivec4.curios.api.type.inventory;

/**
 * Curios declares this as an interface; this stub is a concrete class built from a slot count.
 */
public class ICurioStacksHandler {
    private final IDynamicStackHandler stacks;

    public ICurioStacksHandler(int slots) {
        stacks = new IDynamicStackHandler(slots);
    }

    public IDynamicStackHandler getStacks() {
        return stacks;
    }
}
