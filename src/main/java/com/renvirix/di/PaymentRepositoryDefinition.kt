/*
 * Assembles the payment repository. RealPaymentRepository takes a local and a remote
 * PaymentDataSource, each looked up by its concrete class in the current scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.payments.PaymentDataSource
import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.data.source.messages.payments.RealPaymentRepository
import com.renvirix.data.source.messages.payments.local.PaymentLocalDataSource
import com.renvirix.data.source.messages.payments.remote.PaymentRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentRepositoryDefinition : Function2<Scope, DefinitionParameters, PaymentRepository> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentRepository {
        // The lookups key on PaymentLocalDataSource and PaymentRemoteDataSource, so those concrete
        // classes must be registered. The constructor expects local first, then remote.
        return RealPaymentRepository(scope.get<PaymentDataSource>(PaymentLocalDataSource::class, null, null), scope.get<PaymentDataSource>(PaymentRemoteDataSource::class, null, null))
    }
}
