/*
 * Holds a single immutable int, kind, fixed at construction.
 */
package modules;

/**
 * A module with the support pieces of an ad component.
 */
public final class SupportModule {
    public final int kind;

    public SupportModule(int kind) {
        this.kind = kind;
    }
}
