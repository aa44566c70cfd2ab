/*
 * Holds the QR code generator view model contract type as a Kodein type key for binding and
 * lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorContract
import com.github.salomonbrys.kodein.TypeReference

class QRCodeGeneratorViewModelTypeRef : TypeReference<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewModel>()
