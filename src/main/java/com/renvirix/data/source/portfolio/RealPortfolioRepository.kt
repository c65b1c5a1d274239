/*
 * Implements the portfolio repository by sending each call to a PortfolioService taken from the
 * remote facade, running every request on the IO dispatcher. Most methods get a response wrapper
 * back. If that response is not successful they throw RemoteFacadeException with its code and
 * message; otherwise they return the body or true. getPortfolioStatusClass returns the service
 * result directly, and updatePortfolioSettings reports failure as false instead of throwing. No
 * state is kept beyond the single service reference.
 */
package com.renvirix.data.source.portfolio

import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.model.portfolio.SettingsPortfolio
import com.renvirix.data.source.portfolio.remote.PortfolioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealPortfolioRepository(remoteFacade: RemoteFacade) : PortfolioRepository {
    /**
     * The service is fetched once at construction, so every call on this instance goes through the
     * same service object.
     */
    private val portfolioService: PortfolioService = remoteFacade.customApiFacade.getPortfolioService()

    override suspend fun getPortfolioStatusClass(
        organizationId: String,
        classId: String,
        pupilId: String?,
    ): PortfolioStatusClass {
        return withContext(Dispatchers.IO) {
            // A non-null pupilId selects the per-pupil status request; null falls back to the
            // class-wide status for organizationId and classId.
            if (pupilId != null) {
                portfolioService.getPupilPorfolioStatusClass(organizationId, classId, pupilId)
            } else {
                portfolioService.getPorfolioStatusClass(organizationId, classId)
            }
        }
    }

    override suspend fun getPortfolioSettings(
        organizationId: String,
        classId: String,
    ): SettingsPortfolio {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.getPorfolioSettings(organizationId, classId)

            // A failed response becomes a RemoteFacadeException carrying the response code and
            // message, so callers see an exception rather than a missing body.
            if (!response.isSuccessful) {
                throw RemoteFacadeException(code = response.code(), message = response.message())
            }

            // The !! means a successful response with no body throws NullPointerException instead
            // of returning null.
            response.body()!!
        }
    }

    override suspend fun getPortfolioDefaultSettings(folderId: String): SettingsPortfolio.AccessSettings {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.getPorfolioDefaultSettings(folderId)

            if (!response.isSuccessful) {
                throw RemoteFacadeException(code = response.code(), message = response.message())
            }

            response.body()!!
        }
    }

    override suspend fun updatePortfolioSettings(
        organizationId: String,
        classId: String,
        settingsPortfolio: SettingsPortfolio,
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.updatePorfolioSettings(
                organizationId,
                classId,
                settingsPortfolio
            )

            // Unlike the other calls, an unsuccessful update comes back as false and this method
            // does not throw a RemoteFacadeException.
            response.isSuccessful
        }
    }

    override suspend fun disablePortfolio(organizationId: String, classId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.disablePorfolioClass(organizationId, classId)

            if (!response.isSuccessful) {
                throw RemoteFacadeException(code = response.code(), message = response.message())
            }

            // Only a successful response gets here, so this returns true; failures reach callers
            // only through the exception above.
            response.isSuccessful
        }
    }

    override suspend fun approvePorfolioFile(allUploadsFolderId: String, fileId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.approvePorfolioFile(allUploadsFolderId, fileId)

            if (!response.isSuccessful) {
                throw RemoteFacadeException(code = response.code(), message = response.message())
            }

            response.isSuccessful
        }
    }

    /**
     * Approves every file in the given uploads folder in one request, with the same throw-or-true
     * result as approvePorfolioFile.
     */
    override suspend fun approvePorfolioAllFiles(allUploadsFolderId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.approvePorfolioAllFiles(allUploadsFolderId)

            if (!response.isSuccessful) {
                throw RemoteFacadeException(code = response.code(), message = response.message())
            }

            response.isSuccessful
        }
    }

    override suspend fun deletePorfolioFile(fileId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.deletePorfolioFile(fileId)

            if (!response.isSuccessful) {
                throw RemoteFacadeException(code = response.code(), message = response.message())
            }

            response.isSuccessful
        }
    }

    /**
     * Removes every file in the uploads folder in one request; as with deletePorfolioFile, failure
     * is thrown and success returns true.
     */
    override suspend fun deletePorfolioAllFiles(allUploadsFolderId: String): Boolean {
        return withContext(Dispatchers.IO) {
            val response = portfolioService.deletePorfolioAllFiles(allUploadsFolderId)

            if (!response.isSuccessful) {
                throw RemoteFacadeException(code = response.code(), message = response.message())
            }

            response.isSuccessful
        }
    }
}
