package net.taltemex.util;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.block.AbstractStationBlock;
import net.taltemex.block.ManaPylonBlock;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.block.entity.ManaPylonTileEntity;

/**
 * Pylon network discovery: the set of mana pylons a given station draws from. A network is
 * formed by flood-fill (6-adjacent) connectivity between pylons and conducting stations.
 *
 * <p>Network topology is cached server-side, keyed by dimension and origin and cleared once
 * per game tick, so pylon adjacency is not walked on every station tick. Stored mana is read
 * live and never cached, so recharging or draining a pylon takes effect immediately.
 */
public final class ManaNetwork {
	/**
	 * Static lookups only; never instantiated.
	 */
	private ManaNetwork() {}

	/** Cap on the number of nodes explored, to bound work on large networks. */
	public static final int MAX_NODES = 64;

	private record Key(ResourceKey<Level> dimension, BlockPos pos) {}

	// Server-side topology cache. Cleared whenever the game tick advances, so it never holds
	// stale adjacency for more than one tick.
	private static final Map<Key, List<ManaPylonTileEntity>> CACHE = new HashMap<>();
	private static long cacheTick = Long.MIN_VALUE;

	/**
	 * All mana pylons reachable from {@code origin} through pylon/station connectivity,
	 * deduplicated, in discovery order. The returned list is immutable and may be shared
	 * between callers within a tick; write via {@link #draw} rather than the result.
	 */
	public static List<ManaPylonTileEntity> pylons(Level level, BlockPos origin) {
		// Client lookups bypass the cache and walk the network on every call.
		if (level.isClientSide) {
			return walk(level, origin);
		}

		// Any game-time change wipes every cached walk. Long.MIN_VALUE never equals a real game
		// time, so the first call after start or invalidate() always clears.
		long tick = level.getGameTime();
		if (tick != cacheTick) {
			CACHE.clear();
			cacheTick = tick;
		}
		// The key takes an immutable copy of the origin, because a mutable position changed after
		// insertion would corrupt its hash-map entry.
		return CACHE.computeIfAbsent(new Key(level.dimension(), origin.immutable()),
				key -> walk(level, key.pos()));
	}

	/** Drops the cached topology, forcing the next lookup to re-walk the network. */
	public static void invalidate() {
		CACHE.clear();
		cacheTick = Long.MIN_VALUE;
	}

	private static List<ManaPylonTileEntity> walk(Level level, BlockPos origin) {
		Set<ManaPylonTileEntity> found = new LinkedHashSet<>();
		Set<BlockPos> visited = new HashSet<>();
		Deque<BlockPos> frontier = new ArrayDeque<>();
		frontier.add(origin);
		visited.add(origin);

		// visited also counts rejected neighbours, so the cap bounds positions examined, not
		// pylons found. Once the cap is passed the walk stops with a partial result, even if the
		// frontier is not empty.
		while (!frontier.isEmpty() && visited.size() <= MAX_NODES) {
			BlockPos pos = frontier.poll();
			ManaPylonTileEntity pylon = pylonAt(level, pos);
			if (pylon != null) {
				// Both blocks of a pylon resolve to the same entity, and the set keeps it once.
				// Add and poll are first-in first-out, so nearer pylons come first.
				found.add(pylon);
			}

			// Conductors, pylons and the origin extend the network; other stations do not.
			if (pylon == null && !conducts(level, pos) && !pos.equals(origin)) {
				continue;
			}

			for (Direction face : Direction.values()) {
				BlockPos next = pos.relative(face);
				if (visited.size() > MAX_NODES) {
					break;
				}
				// Each neighbour is marked visited before it is tested, so every position is
				// checked at most once, even when it is not part of the network.
				if (visited.add(next) && (pylonAt(level, next) != null || conducts(level, next))) {
					frontier.add(next);
				}
			}
		}
		// The result is immutable because the cache hands the same list to every caller in a tick.
		return List.copyOf(found);
	}

	/** Live sum of mana stored across the network's pylons, skipping removed BEs. */
	public static int available(Level level, BlockPos origin) {
		int total = 0;
		for (ManaPylonTileEntity pylon : pylons(level, origin)) {
			if (!pylon.isRemoved()) {
				total += pylon.storedMana();
			}
		}
		return total;
	}

	/** Aggregate storage capacity, live count of valid pylons times {@link ManaPylonTileEntity#CAPACITY}. */
	public static int capacity(Level level, BlockPos origin) {
		int validPylons = 0;
		for (ManaPylonTileEntity pylon : pylons(level, origin)) {
			if (!pylon.isRemoved()) {
				validPylons++;
			}
		}
		// For example, three live pylons give 30000.
		return validPylons * ManaPylonTileEntity.CAPACITY;
	}

	/**
	 * Draws up to {@code amount} mana from the network's pylons, in discovery order.
	 *
	 * @return the amount actually drawn, which is less than {@code amount} only when the
	 *     network cannot cover it
	 */
	public static int draw(Level level, BlockPos origin, int amount) {
		int remaining = amount;
		for (ManaPylonTileEntity pylon : pylons(level, origin)) {
			if (remaining <= 0) {
				break;
			}
			if (!pylon.isRemoved()) {
				// Nearer pylons are drained first. For example, 500 requested from pylons holding
				// 200 and 100 drains both and returns 300.
				remaining -= pylon.drain(remaining);
			}
		}
		return amount - remaining;
	}

	/**
	 * Whether a block state is part of the mana network at all - a pylon body, or a station
	 * block that connects from this state. Decided from the state alone, without a block entity.
	 */
	public static boolean isNetworkBlock(BlockState state) {
		if (state.getBlock() instanceof ManaPylonBlock) {
			return true;
		}
		return state.getBlock() instanceof AbstractStationBlock station
				&& station.connectsFrom(state);
	}

	/**
	 * Whether the position is a linked, conducting station: a station block whose owned
	 * tile entity reports {@link AbstractStationTileEntity#conductsMana()}, resolved at the
	 * block's manaEntityPos so multi-part blocks match against their mana-owning part.
	 */
	private static boolean conducts(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		BlockPos entityPos = pos;
		if (state.getBlock() instanceof AbstractStationBlock station) {
			entityPos = station.manaEntityPos(state, pos);
			// A station block with no mana-owning part never conducts.
			if (entityPos == null) {
				return false;
			}
		}
		BlockEntity blockEntity = level.getBlockEntity(entityPos);
		return blockEntity instanceof AbstractStationTileEntity station && station.conductsMana();
	}

	/**
	 * Finds the pylon block entity at the position or directly below it, so the upper block
	 * of a two-block pylon resolves to the entity on the lower block.
	 */
	@Nullable
	private static ManaPylonTileEntity pylonAt(Level level, BlockPos pos) {
		if (level.getBlockEntity(pos) instanceof ManaPylonTileEntity found) {
			return found;
		}
		// Any position whose block below holds a pylon entity counts as that pylon.
		if (level.getBlockEntity(pos.below()) instanceof ManaPylonTileEntity below) {
			return below;
		}
		return null;
	}
}
