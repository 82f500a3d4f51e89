/*
 * Declares Generate(Location, Random), the signature Structure and Tree override.
 */
package cx.calthor.sa.interfaces;

import java.util.Random;

import org.bukkit.Location;

public interface IPopulator{
    public void Generate(Location l, Random random);
}
