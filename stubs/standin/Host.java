// Stand-in host, in place of Forge's loader and Minecraft's game loop: loads the mod and ticks one world.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private Host() {}

    public static final Level SERVER_LEVEL = new Level(false);
    public static final Level CLIENT_LEVEL = new Level(true);
    public static final List<ServerPlayer> PLAYERS = new ArrayList<>();
    /** Network work queued for the server thread. */
    public static final Queue<Runnable> SERVER_WORK = new ConcurrentLinkedQueue<>();
    /** What each vanilla creative tab got. */
    public static final Map<ResourceLocation, List<ItemLike>> TABS = new LinkedHashMap<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    /** The player renderers, by skin name. */
    public static final Map<String, PlayerRenderer> SKINS = new LinkedHashMap<>();
    private static boolean loaded;

    /** Constructs the @Mod class, once per JVM, and fires the mod-bus events Forge would, in Forge's order. */
    public static synchronized void load(Class<?> modClass, Dist dist) throws Exception {
        if (loaded) return;
        loaded = true;
        String modid = modClass.getAnnotation(Mod.class).value();
        try (Reader lang = new InputStreamReader(
                modClass.getResourceAsStream("/assets/" + modid + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.LANG.putAll(new Gson().fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
        }
        IEventBus modBus = new FMLJavaModLoadingContext(new EventBus()).getModEventBus();
        modClass.getConstructor().newInstance();
        for (Class<?> type : modClasses(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterEvent());
        for (ResourceLocation tab : CreativeModeTabs.ALL) {
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, TABS.computeIfAbsent(tab, key -> new ArrayList<>())));
        }
        modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        SKINS.put("default", new PlayerRenderer());
        SKINS.put("slim", new PlayerRenderer());
        modBus.post(new EntityRenderersEvent.AddLayers(SKINS));
    }

    /** The classes in the mod's package and below, found as FML finds them: by reading the mod's class files. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                name = name.substring(0, name.length() - ".class".length()).replace(File.separatorChar, '.');
                classes.add(Class.forName(name, false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    /** One player on the ground at the origin: its server side, and its client side as the local player, seeing the same equipment. */
    public static ServerPlayer join() {
        UUID id = UUID.randomUUID();
        ServerPlayer player = new ServerPlayer(SERVER_LEVEL, id);
        LocalPlayer local = new LocalPlayer(CLIENT_LEVEL, id);
        local.equipment = player.equipment;
        player.onGround = true;
        local.onGround = true;
        PLAYERS.clear();
        PLAYERS.add(player);
        SERVER_WORK.clear();
        Minecraft.m_91087_().f_91074_ = local;
        return player;
    }

    /** Ages the local player by a tick, then posts the client tick. */
    public static void clientTick() {
        Minecraft.m_91087_().f_91074_.f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs the queued network work, ticks each player, then moves it. */
    public static void serverTick() {
        SERVER_LEVEL.gameTime++;
        for (Runnable work; (work = SERVER_WORK.poll()) != null; ) work.run();
        for (ServerPlayer player : PLAYERS) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        PLAYERS.forEach(Host::move);
    }

    /** Moves by the velocity, lands at y = 0 taking fall damage, then applies gravity and air drag. */
    private static void move(ServerPlayer player) {
        Vec3 v = player.m_20184_();
        double y = Math.max(0, player.m_20186_() + v.f_82480_);
        if (y < player.m_20186_()) player.f_19789_ += (float) (player.m_20186_() - y);
        player.f_19854_ = player.m_20185_();
        player.f_19855_ = player.m_20186_();
        player.f_19856_ = player.m_20189_();
        player.setPos(player.m_20185_() + v.f_82479_, y, player.m_20189_() + v.f_82481_);
        boolean landed = y == 0 && !player.onGround;
        player.onGround = y == 0;
        if (landed) {
            LivingFallEvent fall = new LivingFallEvent(player, 1.0F);
            MinecraftForge.EVENT_BUS.post(fall);
            player.health -= Math.max(0, (float) Math.ceil((player.f_19789_ - 3.0F) * fall.getDamageMultiplier()));
            player.f_19789_ = 0;
        }
        player.m_20334_(v.f_82479_ * 0.91, player.onGround ? 0 : (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * 0.91);
    }
}
