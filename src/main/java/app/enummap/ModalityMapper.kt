/*
 * Translates a nullable metadata modality into the matching descriptor modality, treating a
 * missing one as final.
 */
package app.enummap

import descriptors.DescriptorModality
import metadata.Modality

object ModalityMapper {

    fun convertModality(modality: Modality?): DescriptorModality {
        // A null input skips the when entirely and falls through the elvis to FINAL.
        return modality?.let {
            when (it) {
                Modality.FINAL -> DescriptorModality.FINAL
                Modality.OPEN -> DescriptorModality.OPEN
                Modality.ABSTRACT -> DescriptorModality.ABSTRACT
                Modality.SEALED -> DescriptorModality.SEALED
            }
        } ?: DescriptorModality.FINAL
    }
}
