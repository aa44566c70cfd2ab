package com.talronor.clm.mobile.enterprise.omv.wallet.data

// Remote (REST) repository; currently declares no members
interface OmvRestWalletRepository
