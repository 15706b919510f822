// Loads seed.json into the running Parse server through its REST API with the master key:
// uploads the files, creates the class schemas, saves the rows class by class through
// /parse/batch (classes listed in "ordered" one row at a time, so that their createdAt follows
// the file) and sets the Parse Config parameters.
//
// Values in seed.json are Parse REST JSON, plus these markers, replaced before saving:
//   {"$file": "key"}        the uploaded file "key" as a File field
//   {"$fileUrl": "key"}     the URL of the uploaded file "key" as a string
//   {"$daysAgo": n}         the date n days before today as "dd-MM-yyyy"
//   {"$backend": "/path"}   the backend replacement's URL (127.0.0.1, port from
//                           NORTAZO_BACKEND_PORT, default 8089) followed by the path
'use strict';

const fs = require('fs');
const path = require('path');

const config = require(process.env.NORTAZO_PARSE_CONFIG || './config.json');
const seed = JSON.parse(fs.readFileSync(process.argv[2] || path.join(__dirname, 'seed.json'), 'utf8'));
const serverURL = config.serverURL;
const backendURL = 'http://127.0.0.1:' + (process.env.NORTAZO_BACKEND_PORT || '8089');
const BATCH_SIZE = 50;

const contentTypes = { '.png': 'image/png', '.jpg': 'image/jpeg', '.txt': 'text/plain' };
const uploaded = {};

async function call(method, route, body, contentType) {
	const headers = {
		'X-Parse-Application-Id': config.appId,
		'X-Parse-Master-Key': config.masterKey,
		'Content-Type': contentType || 'application/json',
	};
	const response = await fetch(serverURL + route, {
		method,
		headers,
		body: contentType ? body : JSON.stringify(body),
	});
	const text = await response.text();
	if (!response.ok) {
		throw new Error(method + ' ' + route + ' -> ' + response.status + ' ' + text);
	}
	return JSON.parse(text);
}

function twoDigits(n) {
	return (n < 10 ? '0' : '') + n;
}

function daysAgo(days) {
	const date = new Date();
	date.setDate(date.getDate() - days);
	return twoDigits(date.getDate()) + '-' + twoDigits(date.getMonth() + 1) + '-' + date.getFullYear();
}

function uploadedFile(key) {
	if (!uploaded[key]) {
		throw new Error('seed.json names a file that is not in "files": ' + key);
	}
	return uploaded[key];
}

function resolve(value) {
	if (Array.isArray(value)) {
		return value.map(resolve);
	}
	if (value === null || typeof value !== 'object') {
		return value;
	}
	if ('$file' in value) {
		const file = uploadedFile(value.$file);
		return { __type: 'File', name: file.name, url: file.url };
	}
	if ('$fileUrl' in value) {
		return uploadedFile(value.$fileUrl).url;
	}
	if ('$daysAgo' in value) {
		return daysAgo(value.$daysAgo);
	}
	if ('$backend' in value) {
		return backendURL + value.$backend;
	}
	const result = {};
	for (const key of Object.keys(value)) {
		result[key] = resolve(value[key]);
	}
	return result;
}

async function uploadFiles() {
	for (const key of Object.keys(seed.files)) {
		const file = seed.files[key];
		const body = file.base64 !== undefined ? Buffer.from(file.base64, 'base64') : Buffer.from(file.text, 'utf8');
		const type = contentTypes[path.extname(file.name)] || 'application/octet-stream';
		uploaded[key] = await call('POST', '/files/' + encodeURIComponent(file.name), body, type);
	}
}

async function createSchemas() {
	for (const className of Object.keys(seed.schemas)) {
		const fields = seed.schemas[className];
		if (className.startsWith('_')) {
			// Built-in classes exist already: only their extra fields are added.
			await call('PUT', '/schemas/' + className, { className, fields });
		} else {
			await call('POST', '/schemas/' + className, { className, fields });
		}
	}
}

async function saveRows() {
	let count = 0;
	for (const className of Object.keys(seed.rows)) {
		const route = className === '_User' ? '/users' : '/classes/' + className;
		const rows = seed.rows[className].map(resolve);
		const size = (seed.ordered || []).includes(className) ? 1 : BATCH_SIZE;
		for (let start = 0; start < rows.length; start += size) {
			const requests = rows.slice(start, start + size).map(body => ({
				method: 'POST',
				path: '/parse' + route,
				body,
			}));
			const results = await call('POST', '/batch', { requests });
			results.forEach((result, index) => {
				if (result.error) {
					throw new Error(className + ' row ' + (start + index) + ': ' + JSON.stringify(result.error));
				}
			});
			count += requests.length;
		}
	}
	return count;
}

async function main() {
	await uploadFiles();
	await createSchemas();
	const count = await saveRows();
	await call('PUT', '/config', { params: resolve(seed.config) });
	console.log('seeded ' + count + ' rows in ' + Object.keys(seed.rows).length + ' classes, '
		+ Object.keys(uploaded).length + ' files, ' + Object.keys(seed.config).length + ' config parameters');
}

main().catch(error => {
	console.error(error.message);
	process.exit(1);
});
