/*
 * Gives access to a Settings2, a Repository and a Client.
 */
package unnamed;

public interface ServiceProvider
{
	Settings2 getSettings();

	Repository getRepository();

	Client getClient();
}
