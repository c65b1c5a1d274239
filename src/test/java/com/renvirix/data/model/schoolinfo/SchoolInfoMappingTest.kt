/*
 * Checks that toSchoolInfo picks the SchoolInfo subtype from itemType. The cast after each call
 * fails the test when another subtype comes back.
 */
package com.renvirix.data.model.schoolinfo

import com.renvirix.data.entities.SchoolInfoItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SchoolInfoMappingTest {

    @Test
    fun mapsEachItemTypeAndDropsUnknownOnes() {
        val link = SchoolInfoItems(id = "i1", itemType = "Link", title = "Menu", content = "Lunch menu", actionText = "https://school.example/menu")
            .toSchoolInfo() as SchoolInfo.Link
        // For a Link, content becomes the link's name and actionText becomes its address.
        assertEquals("Lunch menu", link.urlName)
        assertEquals("https://school.example/menu", link.url)

        val logo = SchoolInfoItems(id = "i2", itemType = "Logo", title = "Volksschule", logoUrl = "https://school.example/logo.png")
            .toSchoolInfo() as SchoolInfo.Logo
        assertEquals("Volksschule", logo.schoolName)

        val text = SchoolInfoItems(id = "i3", itemType = "Text", content = "<p>Hi</p>", attachmentsCount = 2)
            .toSchoolInfo() as SchoolInfo.Text
        assertEquals(2, text.attachmentsCount)

        // Lower-case text gives null while Text maps, so the type match is case-sensitive.
        assertNull(SchoolInfoItems(id = "i4", itemType = "text").toSchoolInfo())
    }
}
