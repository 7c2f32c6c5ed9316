// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit;

/**
 * Holds only these constants, so valueOf throws for most names Bukkit's enum has.
 */
public enum Material {
	AIR, STONE, DIRT, WOOL, GLASS, STICK(false),
	TORCH, FIRE, WATER, STATIONARY_WATER, REDSTONE_WIRE, REDSTONE_TORCH_ON, REDSTONE_TORCH_OFF, VINE, WATER_LILY,
	LAVA, STATIONARY_LAVA, WHEAT(false), COBBLESTONE_STAIRS, WOOD_STAIRS, BRICK_STAIRS, NETHER_BRICK_STAIRS, FENCE,
	FENCE_GATE, SUGAR_CANE_BLOCK, CROPS, POWERED_RAIL, DETECTOR_RAIL, RAILS, SIGN(false), SIGN_POST, TRAP_DOOR,
	NETHER_FENCE, CACTUS, LADDER, WOODEN_DOOR, WOOD_DOOR(false), IRON_DOOR(false), RED_ROSE, YELLOW_FLOWER, SNOW, TNT;

	private final boolean block;

	Material() {
		this(true);
	}

	Material(boolean block) {
		this.block = block;
	}

	public boolean isBlock() {
		return block;
	}
}
