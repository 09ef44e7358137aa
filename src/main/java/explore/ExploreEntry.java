/*
 * Explore entry with an icon, whose kind doubles as its id.
 */
package explore;

public abstract class ExploreEntry extends BaseExploreEntry {
    public final int icon;
    public final int kind;

    public ExploreEntry(final int icon, final int kind, final String name, final String subtitle) {
        super(name, subtitle, kind);
        this.icon = icon;
        this.kind = kind;
    }

    /**
     * Returns kind, which equals id because the constructor passes kind as id.
     */
    @Override
    public final int getId() {
        return this.kind;
    }
}
