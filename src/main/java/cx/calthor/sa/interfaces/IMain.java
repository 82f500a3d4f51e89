/*
 * Declares the plugin's enable and disable hooks and a prefix string getter.
 */
package cx.calthor.sa.interfaces;

public interface IMain {

    public void onEnable();
    public void onDisable();
    public String getPrefix();

}
