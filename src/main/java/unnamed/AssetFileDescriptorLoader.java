/*
 * Opens raw Android resources as AssetFileDescriptor objects and closes them again. createFetcher
 * hands the stored context and this same instance to an AssetFetcher, so the fetcher opens and
 * closes resources through these methods.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;

public final class AssetFileDescriptorLoader implements ResourceLoader, ResourceDescriptor, ResourceEncoder {
    public final Context context;

    public AssetFileDescriptorLoader(Context context) {
        this.context = context;
    }

    @Override
    public final FetcherLoader createFetcher(ModelLoaderRegistry registry) {
        return new AssetFetcher(this.context, this);
    }

    @Override
    public final void closeResource(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    @Override
    public final Class getResourceClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final Object openResource(int i, Resources.Theme theme, Resources resources) {
        return resources.openRawResourceFd(i);
    }

    @Override
    public final void release(Object obj) {
        ((ContextAware) obj).attachContext(this.context);
    }
}
