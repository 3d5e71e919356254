/*
 * Extends r1_2 and passes every constructor argument to it unchanged. The one added method,
 * createLocalFileFetchProducer, is what EncryptedBitmapProducerFactory casts to and calls when it
 * builds a sequence for an encrypted request. Instances come from
 * EncryptedProducerFactoryProvider.a, which keeps its argument order apart from one dropped
 * parameter, so everything else behaves exactly as in r1_2.
 */
package com.solrino.base.imageloader.fresco;

import android.content.Context;

import com.facebook.common.internal.r_2;
import com.facebook.common.memory.i_2;
import com.facebook.common.memory.j_2;
import com.facebook.imagepipeline.cache.b0_2;
import com.facebook.imagepipeline.core.n_2;
import com.facebook.imagepipeline.core.p_2;
import com.facebook.imagepipeline.core.r1_2;

public class EncryptedImagePipelineProducerFactory extends r1_2 {
    /**
     * The parameter order must match the super call exactly. EncryptedProducerFactoryProvider
     * passes the arguments in this order but leaves out the memoryTrimmableRegistry it receives.
     */
    public EncryptedImagePipelineProducerFactory(Context context,
                                                  com.facebook.common.memory.a_2 poolFactory,
                                                  com.facebook.imagepipeline.decoder.c_2 imageDecoder,
                                                  com.facebook.imagepipeline.decoder.f_2 progressiveJpegDecoder,
                                                  n_2 config,
                                                  boolean downsampleEnabled,
                                                  boolean resizeAndRotateEnabledForNetwork,
                                                  p_2 pooledByteBufferFactory,
                                                  j_2 pooledByteStreams,
                                                  b0_2<com.facebook.cache.common.e_2, com.facebook.imagepipeline.image.e_2> encodedMemoryCache,
                                                  b0_2<com.facebook.cache.common.e_2, i_2> decodedMemoryCache,
                                                  r_2<com.facebook.imagepipeline.core.c_2> memoryCacheParamsSupplier,
                                                  com.facebook.imagepipeline.cache.n_2 mainBufferedDiskCache,
                                                  com.facebook.imagepipeline.bitmaps.e_2 platformBitmapFactory,
                                                  int downsampleMode,
                                                  int movedLooperThreadPriority,
                                                  boolean defaultImageUrlCloneEnabled,
                                                  int bufferedDiskCacheMaxSize,
                                                  com.facebook.imagepipeline.core.a_2 platformFragmentFactory,
                                                  boolean finalImageRequestSyncing,
                                                  int maxBitmapSize) {

        // Forwarded positionally with no changes, so a swapped pair of same-typed arguments, such
        // as the booleans or ints, would compile but misconfigure the parent.
        super(context, poolFactory, imageDecoder, progressiveJpegDecoder, config,
                downsampleEnabled, resizeAndRotateEnabledForNetwork, pooledByteBufferFactory,
                pooledByteStreams, encodedMemoryCache, decodedMemoryCache, memoryCacheParamsSupplier,
                mainBufferedDiskCache, platformBitmapFactory, downsampleMode,
                movedLooperThreadPriority, defaultImageUrlCloneEnabled, bufferedDiskCacheMaxSize,
                platformFragmentFactory, finalImageRequestSyncing, maxBitmapSize);
    }

    // 创建本地加密文件读取器
    public EncryptedLocalFileFetchProducer createLocalFileFetchProducer() {
        // Each call creates a new producer from the inherited fields: j.f() gives its Executor
        // argument and k gives its j_2 argument, as required by the
        // EncryptedLocalFileFetchProducer constructor.
        return new EncryptedLocalFileFetchProducer(j.f(), k);
    }
}
