// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): the adapter set handed to the manager.
package e.d.b.b.g.a;

public final class wa {
}
