package app.poster;

/**
 * Declares nothing of its own and is abstract, so only subclasses are instantiated.
 */
public abstract  class BaseRailModel extends com.airbnb.epoxy.EpoxyModelWithHolder {
}
