/*
 * Forwards each ShipListener callback to the handler set given to BaseHandler. It wraps the call
 * and its argument as an action object and passes that to dispatch.
 */
package unnamed;

import java.util.Set;

public final class ShipListenerDispatcher extends BaseHandler implements ShipListener {
    public ShipListenerDispatcher(Set handlerSet) {
        super(handlerSet);
    }
    
    @Override
    public final void setFlagEnabled(boolean enabled) {
        this.dispatch(new FlagAction(3, enabled));
    }
    
    @Override
    public final void onShipAdded(ShipEvent ship) {
        this.dispatch(new ShipAction(1, ship));
    }
    
    @Override
    public final void setVisible(boolean visible) {
        this.dispatch(new FlagAction(4, visible));
    }
    
    @Override
    public final void onShipChanged(ShipEvent ship) {
        this.dispatch(new ChangeAction(ship));
    }
    
    @Override
    public final void onCleared() {
        // Clearing carries no argument, so one shared action constant is dispatched instead of a
        // new object.
        this.dispatch(CommonActions.CLEARED);
    }
    @Override
    public final void onShipRemoved(ShipEvent ship) {
        this.dispatch(new RemovalAction(2, ship));
    }
}
