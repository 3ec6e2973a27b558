// Stand-in for the JER API's jeresources.api.IJERPlugin.
package jeresources.api;

public interface IJERPlugin {
    void receive(IJERAPI api);
}
