package tms.gdx.amazeengine.Engine.Rng;

import com.badlogic.gdx.math.RandomXS128;

/**
 * Engine-wide random source (unseeded). nextInt(bound) returns [0, bound) and throws an
 * IllegalArgumentException when bound is zero or less; nextFloat() returns [0, 1).
 */
public class AMazeRandomNumberGenerator extends RandomXS128 {
}
