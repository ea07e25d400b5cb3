/*
 * Checks that commands go through Jackson by type name. A purchase command becomes a map with an
 * @type field and its platform enum as a name. Reading that back as Command restores the subclass
 * and its fields, including the trace id. JSON lacking the required receipt is refused with
 * MismatchedInputException, and an UpdateGroup built without a type has none.
 */
package com.fenrolor.cqrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.fenrolor.cqrs.commands.Command;
import com.fenrolor.cqrs.commands.groupie.UpdateGroup;
import com.fenrolor.cqrs.commands.subscriptions.Platform;
import com.fenrolor.cqrs.commands.subscriptions.PurchaseGeneralizedSubscriptionCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommandJsonTest {

    /**
     * findAndRegisterModules loads the Jackson modules found on the classpath. registerSubtypes
     * lets a read as Command map the type name to PurchaseGeneralizedSubscriptionCommand.
     */
    private ObjectMapper mapper() {
        // as CommandsServiceImpl makes it
        ObjectMapper mapper = new ObjectMapper().findAndRegisterModules();
        mapper.registerSubtypes(PurchaseGeneralizedSubscriptionCommand.class);
        return mapper;
    }

    @Test
    public void commandGoesToJsonAndBackByTypeName() throws Exception {
        PurchaseGeneralizedSubscriptionCommand command = PurchaseGeneralizedSubscriptionCommand
                .builder("u1", "receipt-1", Platform.ANDROID, "fenrolorContent")
                .programId("p1").option("yearly").build();
        ObjectMapper mapper = mapper();

        // convertValue gives the map form without a string step, so its keys can be checked
        // directly.
        Map<?, ?> queued = mapper.convertValue(command, Map.class);
        assertEquals("PurchaseGeneralizedSubscriptionCommand", queued.get("@type"));
        assertEquals("ANDROID", queued.get("platform"));

        // The map is written to a string and read back as the base type, so the @type field alone
        // picks the subclass.
        Command back = mapper.readValue(mapper.writeValueAsString(queued), Command.class);
        assertTrue(back instanceof PurchaseGeneralizedSubscriptionCommand);
        PurchaseGeneralizedSubscriptionCommand purchase = (PurchaseGeneralizedSubscriptionCommand) back;
        // The trace id set when the command was built survives the round trip.
        assertEquals(command.getTraceId(), purchase.getTraceId());
        assertEquals("u1", purchase.getUserId());
        assertEquals("receipt-1", purchase.getReceipt());
        assertEquals("p1", purchase.getProgramId());
        assertEquals("yearly", purchase.getOption());
    }

    @Test
    public void commandWithoutRequiredFieldIsRefused() throws Exception {
        String json = "{\"@type\":\"PurchaseGeneralizedSubscriptionCommand\",\"userId\":\"u1\","
                + "\"platform\":\"ANDROID\",\"applicationName\":\"fenrolorContent\"}";
        try {
            mapper().readValue(json, Command.class);
            // This is reached only if parsing succeeds, which fails the test.
            fail("receipt is required");
        } catch (MismatchedInputException e) {
            // The message is also the assertion text, so a failure shows what Jackson reported.
            assertTrue(e.getMessage(), e.getMessage().contains("receipt"));
        }
    }

    @Test
    public void groupUpdateWithoutTypeLeavesTheTypeUnset() {
        UpdateGroup update = UpdateGroup.builder("g1").name("Runners").build();
        assertNull(update.getType());
    }
}
