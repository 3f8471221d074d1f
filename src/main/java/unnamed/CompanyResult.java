/*
 * Immutable value holding a company name, a logo and a ship count, with equality, hashing and text
 * form over all three fields.
 */
package unnamed;

public final class CompanyResult {
    public final String companyName;
    public final String logo;
    public final int shipCount;

    public CompanyResult(int shipCount, String companyName, String logo) {
        this.companyName = companyName;
        this.shipCount = shipCount;
        this.logo = logo;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Both strings are dereferenced, so a null companyName or logo in this instance throws
            // here.
            return (obj instanceof CompanyResult) && this.companyName.equals(((CompanyResult) obj).companyName) && this.shipCount == ((CompanyResult) obj).shipCount && this.logo.equals(((CompanyResult) obj).logo);
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual multiply-by-31 chain, (shipCount + name * 31) * 31 + logo; two results
        // that differ only by one ship in the count have hashes 31 apart.
        return ((Integer.hashCode(this.shipCount) + (this.companyName.hashCode() * 31)) * 31) + this.logo.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CompanyResult(companyName=");
        sb.append(this.companyName);
        sb.append(", shipCount=");
        sb.append(this.shipCount);
        sb.append(", logo=");
        return Logger3.appendAndClose(sb, this.logo, ")");
    }
}
