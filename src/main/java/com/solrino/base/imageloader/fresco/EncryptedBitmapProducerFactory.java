/*
 * Gives encrypted local images their own producer sequence. b returns null for any request that
 * EncryptedImageUtils does not mark as encrypted. For the others it builds a sequence around the
 * producer made by EncryptedImagePipelineProducerFactory, and c always returns null.
 */
package com.solrino.base.imageloader.fresco;

import androidx.annotation.Nullable;

import com.facebook.common.memory.i_2;
import com.facebook.imagepipeline.core.k2_2;
import com.facebook.imagepipeline.core.r1_2;
import com.facebook.imagepipeline.producers.h1_2;
import com.facebook.imagepipeline.producers.o_2;
import com.facebook.imagepipeline.producers.u1_2;

public class EncryptedBitmapProducerFactory extends o_2 {

    @Override
    @Nullable
    public h1_2<com.facebook.common.references.a_2<com.facebook.imagepipeline.image.e_2>> b(
            com.facebook.imagepipeline.request.d_2 imageRequest, k2_2 producerSequenceFactory, r1_2 extractedProducerFactory, u1_2 priority,
            boolean isInfinite, boolean isEncodedForDisplay) {
        // Null means this factory supplies no sequence for that request.
        if (!EncryptedImageUtils.isEncryptedUri(imageRequest.z())) {
            return null;
        }

        // The cast below needs the factory made by EncryptedProducerFactoryProvider.a. Any other
        // type fails here with a clear IllegalStateException instead of a ClassCastException.
        if (!(extractedProducerFactory instanceof EncryptedImagePipelineProducerFactory)) {
            throw new IllegalStateException("ProducerFactory is not EncryptedProducerFactory");
        }

        // 使用自定义工厂创建的本地加密文件读取器构建序列
        return producerSequenceFactory.s0(((EncryptedImagePipelineProducerFactory) extractedProducerFactory).createLocalFileFetchProducer());
    }

    @Override
    @Nullable
    public h1_2<com.facebook.common.references.a_2<i_2>> c(com.facebook.imagepipeline.request.d_2 imageRequest, k2_2 producerSequenceFactory, r1_2 extractedProducerFactory, u1_2 priority) {
        // No sequence on this path for any request.
        return null;
    }
}
