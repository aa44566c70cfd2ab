/*
 * Connects Realm's database runtime to six survey model classes: answer choices, surveys, survey
 * answers, filled surveys, survey questions and survey requests. Each public method finds the
 * model class of its argument and hands the work to that class's matching proxy class, which does
 * the actual schema building, object creation, copying, inserting and JSON parsing. The runtime
 * asks for the class set and the expected schemas first, builds column info per class, and then
 * routes object operations through the methods here. Any class outside the six ends in the
 * exception built by the base mediator, so no method here returns null for an unknown class.
 */
package io.realm;

import android.util.JsonReader;

import com.talronor.clm.mobileapp.content.survey.data.model.realm.AnswerChoice;
import com.talronor.clm.mobileapp.content.survey.data.model.realm.Survey;
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyAnswer;
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyFilled;
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyQuestion;
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyRequest;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private, so only code inside io.realm can reach this mediator. Adding a seventh model
 * means updating the class set and every if-else chain below, because each chain lists the six
 * classes on its own.
 */
@RealmModule
class ContentRealmModuleMediator extends RealmProxyMediator {

    /**
     * Shared, read-only registry of the six classes this module serves. The same instance is
     * returned on every getModelClasses call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 6 matches the number of classes added right after.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(6);
        modelClasses.add(AnswerChoice.class);
        modelClasses.add(Survey.class);
        modelClasses.add(SurveyAnswer.class);
        modelClasses.add(SurveyFilled.class);
        modelClasses.add(SurveyQuestion.class);
        modelClasses.add(SurveyRequest.class);
        // Wrapping the set as unmodifiable means a caller of getModelClasses cannot add or remove
        // classes and change the module's contents for every other caller.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call that pairs every model class with the schema its proxy
     * expects. Its keys are the same six classes as MODEL_CLASSES, so the runtime can compare the
     * expected schema with the stored one class by class.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh map is made on each call, so a caller that edits the returned map does not
        // change what later calls return.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(6);
        infoMap.put(AnswerChoice.class, com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Survey.class, com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyAnswer.class, com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyFilled.class, com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyQuestion.class, com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SurveyRequest.class, com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Builds the column info for one model class from the schema the runtime passes in. Other
     * methods here read that column info back through realm.getSchema().getColumnInfo and cast it
     * to the proxy's own column info type.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, from the base mediator, validates the argument before the first clazz.equals
        // call below runs.
        checkClass(clazz);

        if (clazz.equals(AnswerChoice.class)) {
            return com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Survey.class)) {
            return com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SurveyAnswer.class)) {
            return com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SurveyFilled.class)) {
            return com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SurveyQuestion.class)) {
            return com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SurveyRequest.class)) {
            return com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class that is not one of the six. The exception comes from the
            // base mediator and is thrown here, never returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to the name used for it in the schema, and each name equals the Java
     * simple class name. For example, Survey.class yields "Survey" and SurveyFilled.class yields
     * "SurveyFilled".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validation runs before any comparison, as in createColumnInfo.
        checkClass(clazz);

        if (clazz.equals(AnswerChoice.class)) {
            return "AnswerChoice";
        } else if (clazz.equals(Survey.class)) {
            return "Survey";
        } else if (clazz.equals(SurveyAnswer.class)) {
            return "SurveyAnswer";
        } else if (clazz.equals(SurveyFilled.class)) {
            return "SurveyFilled";
        } else if (clazz.equals(SurveyQuestion.class)) {
            return "SurveyQuestion";
        } else if (clazz.equals(SurveyRequest.class)) {
            return "SurveyRequest";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy object of the requested model class that is bound to an existing row.
     * The proxy constructors take no arguments, so the realm, row, column info, default-value flag
     * and excluded fields reach them through the per-thread object context set below.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // BaseRealm.objectContext is per thread, so two threads creating objects at the same time
        // do not see each other's row or column info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context has to be filled before the proxy constructor runs; reversing these
            // steps would build the proxy with whatever the context held before. baseRealm arrives
            // as Object and is cast to BaseRealm here, so any other type fails with
            // ClassCastException.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This check runs after the context is set, but the finally block still clears the
            // context if it throws.
            checkClass(clazz);

            if (clazz.equals(AnswerChoice.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy());
            } else if (clazz.equals(Survey.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy());
            } else if (clazz.equals(SurveyAnswer.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy());
            } else if (clazz.equals(SurveyFilled.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy());
            } else if (clazz.equals(SurveyQuestion.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy());
            } else if (clazz.equals(SurveyRequest.class)) {
                return clazz.cast(new com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally empties the thread's context on every exit path: a normal
            // return, a failed check or the missing-proxy exception. Without it, stale row and
            // column info would stay on the thread until the next set.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself instead of a copy, so every call gets the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the existing row when update is true, through
     * the model's proxy. The proxy's column info is looked up from the realm schema on each call.
     * The cache and flags pass straight through to the proxy call.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is a proxy that subclasses its model class, so its superclass is the
        // model class. A plain model object is its own class. For example, a SurveyRealmProxy
        // instance resolves to Survey.class, and a new Survey() also resolves to Survey.class.
        // There is no checkClass call here, so obj must not be null: obj.getClass() would throw
        // NullPointerException.
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(AnswerChoice.class)) {
            // The ColumnInfo from the schema is cast to the proxy's AnswerChoiceColumnInfo, so the
            // schema must have been built with createColumnInfo above for this class. The same
            // pattern holds for the five branches below.
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.AnswerChoiceColumnInfo) realm.getSchema().getColumnInfo(AnswerChoice.class), (AnswerChoice) obj, update, cache, flags));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.SurveyColumnInfo) realm.getSchema().getColumnInfo(Survey.class), (Survey) obj, update, cache, flags));
        } else if (clazz.equals(SurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.SurveyAnswerColumnInfo) realm.getSchema().getColumnInfo(SurveyAnswer.class), (SurveyAnswer) obj, update, cache, flags));
        } else if (clazz.equals(SurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.SurveyFilledColumnInfo) realm.getSchema().getColumnInfo(SurveyFilled.class), (SurveyFilled) obj, update, cache, flags));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.SurveyQuestionColumnInfo) realm.getSchema().getColumnInfo(SurveyQuestion.class), (SurveyQuestion) obj, update, cache, flags));
        } else if (clazz.equals(SurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.SurveyRequestColumnInfo) realm.getSchema().getColumnInfo(SurveyRequest.class), (SurveyRequest) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object through its proxy. The cache maps objects to Long values and is
     * supplied by the caller, so several single inserts can share one map.
     */
    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same proxy-or-plain class resolution as copyOrUpdate, so both managed and unmanaged
        // objects are routed to the right proxy.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(AnswerChoice.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.insert(realm, (AnswerChoice) object, cache);
        } else if (clazz.equals(Survey.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.insert(realm, (Survey) object, cache);
        } else if (clazz.equals(SurveyAnswer.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.insert(realm, (SurveyAnswer) object, cache);
        } else if (clazz.equals(SurveyFilled.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.insert(realm, (SurveyFilled) object, cache);
        } else if (clazz.equals(SurveyQuestion.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.insert(realm, (SurveyQuestion) object, cache);
        } else if (clazz.equals(SurveyRequest.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.insert(realm, (SurveyRequest) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, using the class of the first element to route all of them. An
     * empty collection does nothing and throws nothing. Elements after the first are sent to the
     * same proxy without a class check of their own.
     */
    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache, sized to the collection, is shared by the single-object call and the iterator
        // call below. Every element of this batch therefore goes through the same map.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // The first element is pulled off the iterator here. The proxy's iterator-based insert
        // then continues from the second element, so the first is not inserted twice. Example: for
        // three Surveys, element one goes through SurveyRealmProxy.insert(realm, survey, cache),
        // and elements two and three go through SurveyRealmProxy.insert(realm, iterator, cache).
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel object = iterator.next();
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(AnswerChoice.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.insert(realm, (AnswerChoice) object, cache);
            } else if (clazz.equals(Survey.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.insert(realm, (Survey) object, cache);
            } else if (clazz.equals(SurveyAnswer.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.insert(realm, (SurveyAnswer) object, cache);
            } else if (clazz.equals(SurveyFilled.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.insert(realm, (SurveyFilled) object, cache);
            } else if (clazz.equals(SurveyQuestion.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.insert(realm, (SurveyQuestion) object, cache);
            } else if (clazz.equals(SurveyRequest.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.insert(realm, (SurveyRequest) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, which is then handled entirely by the
            // single-object call above.
            if (iterator.hasNext()) {
                if (clazz.equals(AnswerChoice.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyAnswer.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyFilled.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestion.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SurveyRequest.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Like the single-object insert, but routes to each proxy's insertOrUpdate, so the proxy
     * decides whether to write a new row or update an existing one.
     */
    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Class resolution works as in copyOrUpdate: a proxy's superclass, or else the object's
        // own class.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(AnswerChoice.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.insertOrUpdate(realm, (AnswerChoice) object, cache);
        } else if (clazz.equals(Survey.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.insertOrUpdate(realm, (Survey) object, cache);
        } else if (clazz.equals(SurveyAnswer.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.insertOrUpdate(realm, (SurveyAnswer) object, cache);
        } else if (clazz.equals(SurveyFilled.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.insertOrUpdate(realm, (SurveyFilled) object, cache);
        } else if (clazz.equals(SurveyQuestion.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.insertOrUpdate(realm, (SurveyQuestion) object, cache);
        } else if (clazz.equals(SurveyRequest.class)) {
            com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.insertOrUpdate(realm, (SurveyRequest) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, using the same scheme as the collection insert. The first
     * element picks the proxy and is written alone, then the rest of the iterator goes to that
     * same proxy with one shared cache. An empty collection leaves the realm untouched.
     */
    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is created per call, so nothing carries over between two batch calls.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel object = iterator.next();
            // Only this first element's class is checked; a collection that mixes model types is
            // still routed entirely by it.
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(AnswerChoice.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.insertOrUpdate(realm, (AnswerChoice) object, cache);
            } else if (clazz.equals(Survey.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.insertOrUpdate(realm, (Survey) object, cache);
            } else if (clazz.equals(SurveyAnswer.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.insertOrUpdate(realm, (SurveyAnswer) object, cache);
            } else if (clazz.equals(SurveyFilled.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.insertOrUpdate(realm, (SurveyFilled) object, cache);
            } else if (clazz.equals(SurveyQuestion.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.insertOrUpdate(realm, (SurveyQuestion) object, cache);
            } else if (clazz.equals(SurveyRequest.class)) {
                com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.insertOrUpdate(realm, (SurveyRequest) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only the elements after the first remain on the iterator at this point.
            if (iterator.hasNext()) {
                if (clazz.equals(AnswerChoice.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SurveyAnswer.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SurveyFilled.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SurveyQuestion.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SurveyRequest.class)) {
                    com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object from a JSONObject, with the class chosen by the caller rather
     * than taken from the data. The update flag and the parsing are handed to the proxy as they
     * are. JSONException from the proxy reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class must be validated up front because, unlike copyOrUpdate, there is no object to
        // take a class from.
        checkClass(clazz);

        if (clazz.equals(AnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streams one object from an Android JsonReader into the realm through the proxy of the given
     * class. An IOException from reading passes through to the caller. The reader is handed over
     * at its current position, and this method neither opens nor closes it.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is validated before any reading begins, so a bad class is reported without the
        // reader being touched.
        checkClass(clazz);

        if (clazz.equals(AnswerChoice.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object through its proxy, limited to maxDepth and
     * sharing the caller's cache.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate and insert, this takes the superclass without an instanceof test, so
        // realmObject is expected to be a managed proxy whose superclass is one of the six model
        // classes.
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(AnswerChoice.class)) {
            // 0 is passed as the starting depth, so the proxy's copy of this object begins at the
            // top level of the maxDepth limit. The same call shape is used for every class below.
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_AnswerChoiceRealmProxy.createDetachedCopy((AnswerChoice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRealmProxy.createDetachedCopy((Survey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyAnswer.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyAnswerRealmProxy.createDetachedCopy((SurveyAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyFilled.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyFilledRealmProxy.createDetachedCopy((SurveyFilled) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyQuestion.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyQuestionRealmProxy.createDetachedCopy((SurveyQuestion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SurveyRequest.class)) {
            return clazz.cast(com_talronor_clm_mobileapp_content_survey_data_model_realm_SurveyRequestRealmProxy.createDetachedCopy((SurveyRequest) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Gives a fixed answer that does not depend on any model class or argument.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
