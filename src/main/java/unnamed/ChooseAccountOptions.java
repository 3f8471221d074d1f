package unnamed;

import java.util.ArrayList;

/** What the account picker offers: the allowed account types, and whether it asks even when one account fits. */
public final class ChooseAccountOptions {
    public ArrayList<String> allowedAccountTypes;
    public boolean alwaysPrompt;
}
